/*
 * Stores nine string fields of one question record, each filled by its setter after the
 * no-argument constructor; six of them are read back through getters. Because the class implements
 * Serializable and every field is a String, an instance can be written and read with standard Java
 * serialization.
 */
package exam.ad360.model;

import java.io.Serializable;

public class PartRecord implements Serializable {
    /**
     * Fields start as null and no setter checks its argument, so null or empty strings are kept
     * exactly as passed.
     */
    private String id;
    private String subjectName;
    private String knowledge;
    private String sourceName;
    private String questionTypes;
    private String questionDifficulty;
    private String question;
    private String answer;
    private String resolve;

    /**
     * Leaves every field null, so a caller must set each value before any getter can return it.
     */
    public PartRecord() {
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionTypes() {
        return questionTypes;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getQuestionDifficulty() {
        return questionDifficulty;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public String getQuestion() {
        return question;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setQuestionTypes(String questionTypes) {
        this.questionTypes = questionTypes;
    }

    public String getResolve() {
        return resolve;
    }

    public void setQuestionDifficulty(String questionDifficulty) {
        this.questionDifficulty = questionDifficulty;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setResolve(String resolve) {
        this.resolve = resolve;
    }
}
