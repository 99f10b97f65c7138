package metadatasource;

import com.google.i18n.phonenumbers.Phonemetadata;

/** Reads the key that phone metadata is filed under (its region id or its calling code). */
public interface FieldExtractor {
    Object extract(Phonemetadata.PhoneMetadata metadata);
}
