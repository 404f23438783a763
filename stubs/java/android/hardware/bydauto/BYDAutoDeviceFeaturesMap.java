// Stand-in for the car's vendor API (android.hardware.bydauto.BYDAutoDeviceFeaturesMap): the
// feature ids of one device type, taken from the fields of BYDAutoFeatureIds.
package android.hardware.bydauto;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

public final class BYDAutoDeviceFeaturesMap {
    private BYDAutoDeviceFeaturesMap() {
    }

    public static Set<Integer> getFeatureIdsFromDevice(int deviceType) {
        Set<Integer> ids = new TreeSet<>();
        for (Field field : BYDAutoFeatureIds.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                continue;
            }
            try {
                int id = field.getInt(null);
                if ((id >>> 16) == deviceType) {
                    ids.add(id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return ids;
    }
}
