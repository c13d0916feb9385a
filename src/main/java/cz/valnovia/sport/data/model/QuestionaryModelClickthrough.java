/*
 * Feed item wrapping a QuestionaryModel; it has the same shape as QuestionaryModelClose and
 * differs from it only by type.
 */
package cz.valnovia.sport.data.model;

public class QuestionaryModelClickthrough extends SectionFeedItem {
    QuestionaryModel questionary;

    public QuestionaryModelClickthrough(QuestionaryModel questionary) {
        this.questionary = questionary;
    }

    public QuestionaryModel getQuestionary() {
        return questionary;
    }
}
