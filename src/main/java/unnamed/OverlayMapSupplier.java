/*
 * Builds a fresh LinkedHashMap from the service's cachedResults with rewritten keys, leaving the
 * source map untouched. Mode 0 keeps every entry and passes keys through normalizeText. Other
 * modes keep only entries whose keys are longer than 60 characters and strip whitespace from those
 * keys.
 */
package unnamed;

import com.fennerex.offline.service.TranslationOverlayService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class OverlayMapSupplier implements Supplier {
    public final int mode;
    public final TranslationOverlayService service;

    public OverlayMapSupplier(TranslationOverlayService translationOverlayService, int i) {
        this.mode = i;
        this.service = translationOverlayService;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        TranslationOverlayService translationOverlayService = this.service;
        switch (i) {
            case 0:
                Map map = translationOverlayService.cachedResults;
                Map normalizedMap = new LinkedHashMap(CollectionUtils.capacityFor(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // If two keys normalize to the same text, the later entry's value overwrites
                    // the earlier one but keeps the first one's position.
                    normalizedMap.put(translationOverlayService.normalizeText((String) entry.getKey()), entry.getValue());
                }
                return normalizedMap;
            default:
                Map map2 = translationOverlayService.cachedResults;
                Map linkedHashMap = new LinkedHashMap();
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    // Strictly longer: a key of exactly 60 characters is dropped.
                    if (((String) entry2.getKey()).length() > 60) {
                        linkedHashMap.put(entry2.getKey(), entry2.getValue());
                    }
                }
                // Filtering happens before whitespace removal, so the 60-character test uses the
                // original key length.
                Map normalizedMap2 = new LinkedHashMap(CollectionUtils.capacityFor(linkedHashMap.size()));
                for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    normalizedMap2.put(TranslationOverlayService.removeWhitespace((String) entry3.getKey()), entry3.getValue());
                }
                return normalizedMap2;
        }
    }
}
