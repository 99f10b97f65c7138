#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Input: AARs copied by maven-dependency-plugin into
# target/aar/main (compile scope) and target/aar/all (all scopes). Output:
#   target/app-src        <- links to every file under src/main/java not named in sources-kept-out.txt
#   target/classes        <- classes.jar (+ libs/*.jar) of every compile-scope AAR
#   target/test-classes   <- the same for test-only AARs
#   target/generated-sources/r/**/R.java  for the app package and every AAR package (aapt --extra-packages)
#   target/android/resources.ap_ (compiled resources) + test_config.properties for Robolectric
set -euo pipefail
B=${1:-target}; FW=${2:?framework apk for aapt -I}
cd "$(dirname "$0")/.."
APP=com.soldenor

# Sources: src/main/java less the kept-out list (a line is a file, or a folder ending in /).
rm -rf "$B/app-src"; mkdir -p "$B/app-src"
python3 - "$B/app-src" <<'PY'
import os, sys
out = sys.argv[1]
root = 'src/main/java'
kept = [l.strip() for l in open('sources-kept-out.txt') if l.strip() and not l.startswith('#')]
files = set(k for k in kept if not k.endswith('/'))
dirs = tuple(k for k in kept if k.endswith('/'))
n = 0
for d, _, fs in os.walk(root):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), root)
        if not (f.endswith('.kt') or f.endswith('.java')) or rel in files or rel.startswith(dirs):
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, rel)), dst)
        n += 1
print(f'android-prep: {n} sources in the build')
PY

X=$B/aar/x; STAMP=$B/aar/unpacked.stamp
# Class files that an earlier compile left in target/classes go, so that a source kept out is never
# satisfied by its stale class: only the files the AARs unpacked (listed in aar/classes.list) stay.
if [ -f "$B/aar/classes.list" ]; then
  for d in classes test-classes; do
    [ -d "$B/$d" ] && find "$B/$d" -type f | sort > "$B/aar/now.list" && comm -23 "$B/aar/now.list" "$B/aar/classes.list" | xargs -r rm -f
  done
else
  rm -rf "$B/classes" "$B/test-classes"
fi
mkdir -p "$B/classes" "$B/test-classes" "$B/generated-sources/r" "$B/android"
pkgs=(); resdirs=()
fresh=0; [ -e "$STAMP" ] && [ -z "$(find "$B/aar/all" -newer "$STAMP" -name '*.aar')" ] || fresh=1
for aar in "$B"/aar/all/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n
  if [ $fresh = 1 ] || [ ! -d "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    # aapt2-only syntax -> aapt1: <id name="x"/> becomes <item type="id" name="x"/>
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"/d' {} +
  fi
  if [ -e "$B/aar/main/$n.aar" ]; then out=$B/classes; else out=$B/test-classes; fi
  if [ ! -e "$out/.unpacked-$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$out"; done
    touch "$out/.unpacked-$n"
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=(-S "$d/res")
done
touch "$STAMP"
rm -rf "$B/classes/META-INF/MANIFEST.MF" "$B/classes/module-info.class" "$B/test-classes/META-INF/MANIFEST.MF" "$B/test-classes/module-info.class"
find "$B/classes" "$B/test-classes" -type f | sort > "$B/aar/classes.list"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP" | paste -sd:)
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FW" -J "$B/generated-sources/r" -F "$B/android/resources.ap_" --extra-packages "$extra"
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$PWD/$B/android/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
P
echo "android-prep: ${#pkgs[@]} AARs, R for $(echo "$extra" | tr ':' '\n' | wc -l) extra packages"
