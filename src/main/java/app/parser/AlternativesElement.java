package app.parser;

/**
 * Parsed element made of alternatives.
 */
public interface AlternativesElement extends ParsedElement {}
