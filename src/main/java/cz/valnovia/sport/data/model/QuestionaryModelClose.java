/*
 * Feed item wrapping a QuestionaryModel, shaped exactly like QuestionaryModelClickthrough.
 */
package cz.valnovia.sport.data.model;

public class QuestionaryModelClose extends SectionFeedItem {
    QuestionaryModel questionary;

    public QuestionaryModelClose(QuestionaryModel questionary) {
        this.questionary = questionary;
    }

    public QuestionaryModel getQuestionary() {
        return questionary;
    }
}
