/*
 * Holds a date and two independent flags, each false by default; setDate keeps the caller's Date
 * reference, so later changes to that Date show here.
 */
package com.dravevel.entity;

import java.util.Date;

/** One calendar cell of the duty month. */
public class DutyDay {
    private Date date;
    private boolean onDuty;
    private boolean select;

    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public boolean isOnDuty() { return onDuty; }
    public void setOnDuty(boolean onDuty) { this.onDuty = onDuty; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
