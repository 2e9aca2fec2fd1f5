package slots;

// A location in a slot table; a negative one counts from the end.
public final class Anchor {
    /**
     * Negative locations count from the end of the table. In a table of 20, -3 stands for 17.
     */
    public int location;

    public Anchor(int location) {
        this.location = location;
    }
}
