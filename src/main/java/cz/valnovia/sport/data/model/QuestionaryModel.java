/*
 * A feed item built in code rather than by Gson. The constructor fills the inherited id, url and
 * title and keeps the message and button label in final fields.
 */
package cz.valnovia.sport.data.model;

/**
 * The questionary that remote settings offer on the home feed.
 */
public class QuestionaryModel extends SectionFeedItem {
    private final String text;
    private final String buttonText;

    public QuestionaryModel(String id, String url, String title, String text, String buttonText) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.text = text;
        this.buttonText = buttonText;
    }

    /**
     * Returns the text given to the constructor; the getter's name differs from the field's.
     */
    public String getMessage() {
        return text;
    }

    public String getButtonText() {
        return buttonText;
    }
}
