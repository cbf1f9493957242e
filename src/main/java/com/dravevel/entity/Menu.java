/*
 * Describes one menu tile with a display name and a code string. FirstPageFragment.onItemClick
 * switches on that code to choose what a tap does. The tile also holds a drawable resource id, a
 * message count and a ditchType string.
 */
package com.dravevel.entity;

/** Menu tile; JSON round-tripped between screens. */
public class Menu {
    private String name;
    private String code;
    /**
     * A generated resource id that only holds within one build of the app.
     */
    private int imageResource;
    private int messageCount;
    private String ditchType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getImageResource() { return imageResource; }
    public void setImageResource(int imageResource) { this.imageResource = imageResource; }
    public int getMessageCount() { return messageCount; }
    public void setMessageCount(int messageCount) { this.messageCount = messageCount; }
    public String getDitchType() { return ditchType; }
    public void setDitchType(String ditchType) { this.ditchType = ditchType; }
}
