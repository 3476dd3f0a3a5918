package model;

/**
 * One answer given in a game, as the result list shows it: the question, the two texts the game
 * passes in, and whether the answer was right.
 */
public class AnswerRecord {
    private boolean flagged;
    private boolean correct;
    private String secondaryText;
    private String tertiaryText;
    private String question;

    public AnswerRecord(boolean flagged, boolean correct, String secondaryText, String tertiaryText) {
        this.flagged = flagged;
        this.correct = correct;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPrimaryText() {
        return question;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public boolean isCorrect() {
        return correct;
    }
}
