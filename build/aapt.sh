#!/bin/bash
# Makes R (app + every library with resources) and the resource apk Robolectric loads,
# and puts the classes of the unpacked AARs on the class path. Arg: the build directory.
set -e
B="$1"; cd "$(dirname "$0")/.."
mkdir -p "$B/classes" "$B/test-classes" "$B/generated-sources/r"
S=(); P=()
for f in "$B"/aar-files/*.aar; do
  d="$B/aars/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] || { rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ "$(basename "$f")" = recyclerview-swipe.aar ]; then
      java -cp "$B/tools/asm-9.6.jar:$B/tools/asm-commons-9.6.jar" build/Jetify.java "$d/classes.jar" "$d/jetified.jar"
      mv "$d/jetified.jar" "$d/classes.jar"
    fi; }
done
for d in "$B"/aars/*/; do
  n=$(basename "$d")
  if [ -f "$d/classes.jar" ]; then
    if [[ "$n" == monitor* || "$n" == espresso* ]]; then (cd "$B/test-classes" && unzip -qo "$d/classes.jar"); else (cd "$B/classes" && unzip -qo "$d/classes.jar"); fi
  fi
  [[ "$n" == monitor* || "$n" == espresso* ]] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && S+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "${S[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$EXTRA"
