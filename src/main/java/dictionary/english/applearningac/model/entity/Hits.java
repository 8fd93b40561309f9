package dictionary.english.applearningac.model.entity;

/**
 * View counts used to pace ads; post counts the picture views.
 */
public class Hits {
    private int post;

    public Hits(int post) {
        this.post = post;
    }

    public int getPost() {
        return post;
    }
}
