/*
 * Declares an interface with index-based lookups that return names, lists, booleans and nested g_2
 * values, and three defaulted members.
 */
package Sb;

import java.util.List;

import kotlin.collections.EmptyList;

public interface g_2 {
    int a(String name);

    String b();

    int c();

    String d(int index);

    default boolean f() {
        return false;
    }

    List g(int index);

    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    tc.l_2 getKind();

    g_2 h(int index);

    boolean i(int index);

    default boolean isInline() {
        return false;
    }
}
