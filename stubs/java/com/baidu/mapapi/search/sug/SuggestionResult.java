// Stand-in for the Baidu search SDK's SuggestionResult: the places that match a typed text.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    /** The matches, empty when nothing matched. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        /** The place's name. */
        public String key;
        public String address;
        public String uid;
        /** BD09 latitude/longitude. */
        public LatLng pt;
    }
}
