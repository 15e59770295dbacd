package in.obvenia.passenger.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An entry of assets/country-list.json: a country code with its Turkish and English names.
 * setLanguage picks which name getDisplayName gives; English until it is called.
 */
public class CountryCode {
    @JsonProperty("code")
    private String code;
    @JsonProperty("nameTr")
    private String nameTr;
    @JsonProperty("nameEn")
    private String nameEn;
    private boolean languageTurkish;

    public CountryCode() {
    }

    public String getCode() {
        return code;
    }

    @JsonIgnore
    public String getDisplayName() {
        return languageTurkish ? nameTr : nameEn;
    }

    @JsonIgnore
    public void setLanguage(boolean languageTurkish) {
        this.languageTurkish = languageTurkish;
    }
}
