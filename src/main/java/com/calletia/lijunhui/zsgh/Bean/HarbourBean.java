/*
 * Flat data holder for one notice: HarborName, Title, PublisTime, Content and PublishDepartment,
 * all Strings with no nested list.
 */
package com.calletia.lijunhui.zsgh.Bean;

public class HarbourBean {

    private String HarborName;
    private String Title;
    private String PublisTime;
    private String Content;
    private String PublishDepartment;

    public String getHarborName() {
        return HarborName;
    }

    public void setHarborName(String HarborName) {
        this.HarborName = HarborName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * Held as plain text; nothing here parses or checks it as a time, and the PublisTime spelling
     * is part of the accessor names callers use.
     */
    public String getPublisTime() {
        return PublisTime;
    }

    public void setPublisTime(String PublisTime) {
        this.PublisTime = PublisTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getPublishDepartment() {
        return PublishDepartment;
    }

    public void setPublishDepartment(String PublishDepartment) {
        this.PublishDepartment = PublishDepartment;
    }
}
