/*
 * Raw Comparator ordering NameValuePair items by name with String.compareTo, which is
 * case-sensitive, so "Zeta" sorts before "alpha"; other item types throw ClassCastException.
 */
package com.fenbenex.supersdk.request;

import com.pudding.net28.http.NameValuePair;

import java.util.Comparator;

final class ParamNameComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        NameValuePair l = (NameValuePair) lhs;
        NameValuePair r = (NameValuePair) rhs;
        return compareByName(l, r);
    }

    public int compareByName(NameValuePair l, NameValuePair r) {
        return l.getName().compareTo(r.getName());
    }

}
