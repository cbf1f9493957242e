/*
 * Groups SignIn records under a java.util.Date. The setter keeps the given list reference as is
 * and creates nothing, so the list stays null until it is set.
 */
package com.dravevel.entity;

import java.util.Date;
import java.util.List;

/** Sign-ins of one day. */
public class SignInDay {
    private Date signDate;
    private List<SignIn> signIns;

    public Date getSignDate() { return signDate; }
    public void setSignDate(Date signDate) { this.signDate = signDate; }
    public List<SignIn> getSignIns() { return signIns; }
    public void setSignIns(List<SignIn> signIns) { this.signIns = signIns; }
}
