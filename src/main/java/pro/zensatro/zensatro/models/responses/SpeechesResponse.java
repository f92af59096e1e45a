/*
 * Gson fills the six fields from the JSON keys named in their annotations, and the getters return
 * them as parsed, with no copying or checks; a key absent from the reply leaves its field null.
 */
package pro.zensatro.zensatro.models.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;

/**
 * The program of an event (SpeechApi.getSpeeches); eventInfo is the event itself, stored over the
 * cached one.
 */
public class SpeechesResponse {

    /**
     * The event itself arrives next to its program, and places, halls, sections, speakers and
     * speeches each come as a separate list rather than nested under one another.
     */
    @SerializedName("eventInfo") private Event eventInfo;
    @SerializedName("places") private List<Place> places;
    @SerializedName("halls") private List<Hall> halls;
    @SerializedName("sections") private List<Section> sections;
    @SerializedName("speakers") private List<Speaker> speakers;
    @SerializedName("speeches") private List<Speech> speeches;

    public Event getEventInfo() {
        return eventInfo;
    }

    public List<Place> getPlaces() {
        return places;
    }

    public List<Hall> getHalls() {
        return halls;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }

    public List<Speech> getSpeeches() {
        return speeches;
    }
}
