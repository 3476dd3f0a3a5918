package model;

import java.util.ArrayList;

/**
 * One practice question: the text asked, the right answer, the choices offered and the sound.
 */
public class QuestionItem {
    private String question;
    private String answer;
    private ArrayList<String> options = new ArrayList<>();
    private byte[] audio;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public byte[] getAudio() {
        return audio;
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }
}
