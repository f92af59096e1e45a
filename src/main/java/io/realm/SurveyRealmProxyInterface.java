/*
 * Realm proxy accessor contract for a survey record, with one realmGet$/realmSet$ pair per field.
 * It covers the record's id, text fields, state, ordering and answer count, plus the ids that link
 * it to a questionnaire, a speech and an event.
 */
package io.realm;

public interface SurveyRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public int realmGet$answersCount();
    public void realmSet$answersCount(int value);
    /**
     * The two allow flags and voted are typed int, not boolean, so callers read and write them as
     * numbers.
     */
    public int realmGet$allowMultipleAnswers();
    public void realmSet$allowMultipleAnswers(int value);
    public int realmGet$allowCustomAnswer();
    public void realmSet$allowCustomAnswer(int value);
    public String realmGet$customAnswerText();
    public void realmSet$customAnswerText(String value);
    public int realmGet$voted();
    public void realmSet$voted(int value);
    public int realmGet$questionnaireId();
    public void realmSet$questionnaireId(int value);
    public int realmGet$linkedSpeechId();
    public void realmSet$linkedSpeechId(int value);
    public int realmGet$eventId();
    public void realmSet$eventId(int value);
}
