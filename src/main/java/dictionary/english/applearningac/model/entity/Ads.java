package dictionary.english.applearningac.model.entity;

/**
 * Ad settings: open_video 1 lets a screen show a video ad.
 */
public class Ads {
    private int open_video;

    public Ads(int open_video) {
        this.open_video = open_video;
    }

    public int getOpen_video() {
        return open_video;
    }
}
