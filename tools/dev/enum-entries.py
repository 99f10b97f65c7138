#!/usr/bin/env python3
"""enum-entries.py FILE...: in decompiled Java enums, points the R8 names of Kotlin's enum entries
(ab.a_2 / entries.EnumEntryList, kotlin.enums.a_2.a(values())) at kotlin.enums.EnumEntries(Kt)."""
import re, sys
for p in sys.argv[1:]:
    s = open(p).read(); o = s
    s = re.sub(r'^import (kotlin\.enums\.a_2|entries\.EnumEntryList|ab\.a_2);\n', '', s, flags=re.M)
    s = re.sub(r'\b(ab\.a_2|EnumEntryList)\b', 'kotlin.enums.EnumEntries', s)
    s = re.sub(r'\b(kotlin\.enums\.)?a_2\.a\(values\(\)\)', 'kotlin.enums.EnumEntriesKt.enumEntries(values())', s)
    if s != o:
        open(p, 'w').write(s); print('mended', p)
