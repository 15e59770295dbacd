package in.obvenia.passenger.model;

/**
 * A language a driver may speak, as the server lists it. checked is local selection state.
 */
public class Language {
    public long id;
    public String name;
    public boolean checked;
}
