/*
 * Holds a dictionary entry in two parts. The header fields are id, word, code, type, spelling,
 * bre, ame, imgs and status; the constructor sets them once and they have no setters. The sections
 * context, example, collocation, etymologies, wordsets, verbs, phrases, wordfamilie and oxford
 * each have a setter, so they can change after the entry is built. DatabaseHelper.UpdateContent
 * stores the eight sections other than oxford, and UpdateContentOxford stores oxford alone.
 */
package dictionary.english.applearningac.model.entity;

import java.io.Serializable;

/**
 * A dictionary entry; the content fields are HTML, filled once the entry's content is loaded.
 */
public class Word implements Serializable {
    private int id;
    private String word;
    private String code;
    private String type;
    private String spelling;
    private String bre;
    private String ame;
    private String imgs;
    private String context;
    private String example;
    private String collocation;
    private String etymologies;
    private String wordsets;
    private String verbs;
    private String phrases;
    private String wordfamilie;
    /**
     * Not a constructor parameter, so it stays null until setOxford is called.
     */
    private String oxford;
    /**
     * Set only by the full constructor. DatabaseHelper.UpdateContent takes the status it writes
     * from its own argument, not from this field.
     */
    private int status;

    /**
     * Leaves id and status at 0 and every string null. Only the content sections can be filled
     * afterwards through their setters.
     */
    public Word() {
    }

    /**
     * WordInterator.ReadWords passes "" for imgs and all eight sections, so a Word from a list
     * starts with empty content, and its oxford field is null.
     */
    public Word(int id, String word, String code, String type, String spelling, String bre, String ame, String imgs, String context, String example, String collocation, String etymologies, String wordsets, String verbs, String phrases, String wordfamilie, int status) {
        this.id = id;
        this.word = word;
        this.code = code;
        this.type = type;
        this.spelling = spelling;
        this.bre = bre;
        this.ame = ame;
        this.imgs = imgs;
        this.context = context;
        this.example = example;
        this.collocation = collocation;
        this.etymologies = etymologies;
        this.wordsets = wordsets;
        this.verbs = verbs;
        this.phrases = phrases;
        this.wordfamilie = wordfamilie;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getSpelling() {
        return spelling;
    }

    public String getBre() {
        return bre;
    }

    public String getAme() {
        return ame;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getCollocation() {
        return collocation;
    }

    public void setCollocation(String collocation) {
        this.collocation = collocation;
    }

    public String getEtymologies() {
        return etymologies;
    }

    public void setEtymologies(String etymologies) {
        this.etymologies = etymologies;
    }

    public String getWordsets() {
        return wordsets;
    }

    public void setWordsets(String wordsets) {
        this.wordsets = wordsets;
    }

    public String getVerbs() {
        return verbs;
    }

    public void setVerbs(String verbs) {
        this.verbs = verbs;
    }

    public String getPhrases() {
        return phrases;
    }

    public void setPhrases(String phrases) {
        this.phrases = phrases;
    }

    public String getWordfamilie() {
        return wordfamilie;
    }

    public void setWordfamilie(String wordfamilie) {
        this.wordfamilie = wordfamilie;
    }

    public String getOxford() {
        return oxford;
    }

    public void setOxford(String oxford) {
        this.oxford = oxford;
    }

    public int getStatus() {
        return status;
    }
}
