package com.renbevex.czy.entity;

/**
 * One field of a form template (the elements of a template's fileForm): its title, its type
 * ("date" or text) and the content the user fills in.
 */
public class NotarizationFormBean {
    private String title;
    private String type;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only content has a setter; title and type keep the values read from the template.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
