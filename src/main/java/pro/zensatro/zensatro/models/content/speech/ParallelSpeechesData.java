/*
 * Pairs a speech with the speeches overlapping it; it is not a Realm object and stores both
 * references exactly as passed, so the list is shared with the caller and not copied.
 */
package pro.zensatro.zensatro.models.content.speech;

import java.util.List;

/**
 * A speech with the speeches that overlap it in time.
 */
public class ParallelSpeechesData {

    private final Speech currentSpeech;
    private final List<Speech> parallelSpeeches;

    public ParallelSpeechesData(Speech currentSpeech, List<Speech> parallelSpeeches) {
        this.currentSpeech = currentSpeech;
        this.parallelSpeeches = parallelSpeeches;
    }

    public Speech getCurrentSpeech() {
        return currentSpeech;
    }

    public List<Speech> getParallelSpeeches() {
        return parallelSpeeches;
    }
}
