package in.obvenia.passenger.model;

/**
 * A vehicle feature the server lists, e.g. air conditioning. checked is local selection state.
 */
public class CarProperty {
    public long id;
    public String name;
    public boolean checked;
}
