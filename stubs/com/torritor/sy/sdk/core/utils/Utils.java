// Stand-in for the sy host framework's utilities: string-keyed maps to enum-keyed maps.
package com.torritor.sy.sdk.core.utils;

import java.util.EnumMap;
import java.util.Map;

public class Utils {

    /**
     * Keys naming a constant of the enum become that constant; other keys are left out.
     */
    public static <E extends Enum<E>> Map<E, String> stringMapToEnumMap(Map<String, String> map, Class<E> enumClass) {
        Map<E, String> result = new EnumMap<>(enumClass);
        for (E constant : enumClass.getEnumConstants()) {
            if (map.containsKey(constant.name())) {
                result.put(constant, map.get(constant.name()));
            }
        }
        return result;
    }
}
