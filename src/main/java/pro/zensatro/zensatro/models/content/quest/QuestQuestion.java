package pro.zensatro.zensatro.models.content.quest;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A quest task. isAnswered and isAlwaysShow are ints as the server sends them: the quest lists the
 * answered tasks (1) and those always shown (above 0).
 */
public class QuestQuestion extends RealmObject {

    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    @SerializedName("desc") private String desc;
    @SerializedName("points") private int points;
    @SerializedName("isAnswered") private int isAnswered;
    @SerializedName("isAlwaysShow") private int isAlwaysShow;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getPoints() {
        return points;
    }

    /**
     * An int, not a boolean: an answered task has the value 1.
     */
    public int isAnswered() {
        return isAnswered;
    }

    /**
     * Any value above 0 counts as always shown, so test for above 0 rather than for 1.
     */
    public int isAlwaysShow() {
        return isAlwaysShow;
    }
}
