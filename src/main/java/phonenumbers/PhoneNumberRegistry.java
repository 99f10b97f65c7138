/*
 * Holds one shared set of phone number metadata helpers, reached through INSTANCE: a loader, a
 * source for the main metadata resource and a parser. Construction also builds range rules, a
 * short-number source and an alternate-formats source. It then hands the alternate-formats source,
 * together with the parser and loader, to an EnglishTimeAgoStrings.
 */
package phonenumbers;

import java.util.concurrent.ConcurrentHashMap;

import metadata.MetadataLoader;
import metadata.MetadataParser;

import metadatasource.MetadataSource;

import ranges.RangeRule;

import relativetime.EnglishTimeAgoStrings;
import relativetime.TimeOffsetRange;
import relativetime.TimeWindowRange;

/** Shared phone number metadata dependencies. */
public final class PhoneNumberRegistry {
  public static final PhoneNumberRegistry INSTANCE = new PhoneNumberRegistry();

  public final MetadataLoader metadataLoader = new MetadataLoader();

  /**
   * The path names a resource inside the classpath rather than a file on disk.
   */
  public final MetadataSource phoneNumberMetadata =
      new MetadataSource("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

  public final MetadataParser alternateFormats = new MetadataParser();

  public PhoneNumberRegistry() {
    new RangeRule(new TimeOffsetRange(11));
    new RangeRule(new TimeWindowRange(10));
    new ConcurrentHashMap<>();
    new MetadataSource("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto");
    new ConcurrentHashMap<>();
    new ConcurrentHashMap<>();
    // Field initialisers run before this constructor body, so alternateFormats and metadataLoader
    // are already set when they are passed on below.
    MetadataSource alternateFormatsSource =
        new MetadataSource("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto");
    new EnglishTimeAgoStrings(alternateFormatsSource, alternateFormats, metadataLoader);
  }
}
