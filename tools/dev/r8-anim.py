#!/usr/bin/env python3
"""Points the R8 names of navigation transitions in decompiled lambdas at Compose's API:
c_2 = AnimatedContentTransitionScope (c slideIntoContainer, d slideOutOfContainer; 4 Start, 5 End,
0 Left, 1 Right, 2 Up, 3 Down), t.a_2.j = tween, animation.i_2.d/e = fadeIn/fadeOut."""
import re, sys
DIR = {'0': 'Left', '1': 'Right', '2': 'Up', '3': 'Down', '4': 'Start', '5': 'End'}
for p in sys.argv[1:]:
    s = open(p).read(); o = s
    s = re.sub(r"t\.a_2\.j\((\d+), 0, null, 6\)", r"tween(\1)", s)
    s = re.sub(r"androidx\.compose\.animation\.c_2\.([cd])\((\w+), (\d), (tween\(\d+\))\)",
               lambda m: f"{m.group(2)}.{'slideIntoContainer' if m.group(1)=='c' else 'slideOutOfContainer'}(AnimatedContentTransitionScope.SlideDirection.{DIR[m.group(3)]}, {m.group(4)})", s)
    s = re.sub(r"as androidx\.compose\.animation\.c_2(<\*>)?", "as AnimatedContentTransitionScope<*>", s)
    s = re.sub(r"androidx\.compose\.animation\.i_2\.d\((tween\(\d+\)), 2\)", r"fadeIn(\1)", s)
    s = re.sub(r"androidx\.compose\.animation\.i_2\.e\((tween\(\d+\)), 2\)", r"fadeOut(\1)", s)
    if s != o:
        imps = []
        for name, imp in [("AnimatedContentTransitionScope", "androidx.compose.animation.AnimatedContentTransitionScope"),
                          ("tween(", "androidx.compose.animation.core.tween"), ("fadeIn(", "androidx.compose.animation.fadeIn"),
                          ("fadeOut(", "androidx.compose.animation.fadeOut")]:
            if name in s and f"import {imp}\n" not in s: imps.append(f"import {imp}\n")
        s = re.sub(r"^(package [^\n]+\n)", lambda m: m.group(1) + "\n" + "".join(imps), s, count=1, flags=re.M)
        open(p, 'w').write(s); print("mapped", p)
