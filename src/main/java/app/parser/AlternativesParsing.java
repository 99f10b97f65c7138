/*
 * Parsed element combining a first element with further parsed elements. Its result collects the
 * results of all of them in order, while its parser is taken from the first element alone.
 * Equality and hashing cover both parts.
 */
package app.parser;

import java.util.ArrayList;

import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;

import app.util.ActivityListFactory;

import rules.Rule;
import results.ParseResult;

/**
 * Parsing made of a first element and a list of alternatives.
 */
public final class AlternativesParsing implements AlternativesElement {
    public final ParserElement first;
    /**
     * Each entry must be a ParsedElement, because getResult casts every entry.
     */
    public final ArrayList alternatives;

    public AlternativesParsing(ParserElement first, ArrayList alternatives) {
        this.first = first;
        this.alternatives = alternatives;
    }



    @Override
    public boolean equals(Object obj) {
        boolean alternativesEqual;
        if (obj instanceof AlternativesParsing) {
            AlternativesParsing other = (AlternativesParsing) obj;
            boolean firstEqual = first.equals(other.first);
            alternativesEqual = alternatives.equals(other.alternatives);
            return firstEqual && alternativesEqual;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines as 31 * first.hashCode() + alternatives.hashCode(), matching the two fields
        // compared in equals.
        int firstHashCode = first.hashCode() * 31;
        return firstHashCode + alternatives.hashCode();
    }

    @Override
    public String toString() {
        return "AlternativesParsing(" + alternatives + ')';
    }

    @Override
    public ParseResult getResult() {
        EmptyList destAlternatives = EmptyList.INSTANCE;
        ListBuilder destinationAlternatives = ActivityListFactory.createListBuilder();
        // The first element's result is added before the others, so with two alternatives the list
        // holds three results and the first element's result sits at index 0.
        destinationAlternatives.add(first.getResult());
        ArrayList alternativesList = alternatives;
        int length = alternativesList.size();
        for (int index = 0; index < length; index++) {
            Object element = alternativesList.get(index);
            destinationAlternatives.add(((ParsedElement) element).getResult());
        }
        ListBuilder init = ActivityListFactory.copyListBuilder(destinationAlternatives);
        return new ParseResult(destAlternatives, init);
    }

    @Override
    public Rule getParser() {
        // Only the first element's parser is returned; the alternatives' parsers are not
        // consulted.
        Rule parser = first.getParser();
        return parser;
    }
}
