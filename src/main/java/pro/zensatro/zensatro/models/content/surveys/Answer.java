package pro.zensatro.zensatro.models.content.surveys;

import com.google.gson.annotations.SerializedName;

/**
 * An answer of a survey to vote for; id 0 is the screen's "own answer" entry.
 */
public class Answer {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;

    public int getId() {
        return id;
    }

    /**
     * These setters build the screen's own-answer entry. Keep its id at 0 so it stays apart from
     * the server's answers.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
