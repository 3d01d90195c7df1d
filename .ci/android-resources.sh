#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): puts the classes of the AARs that Maven
# resolved on the class path and makes R for the app and for every AAR package with Debian's aapt.
# Usage: bash .ci/android-resources.sh /usr/share/android-framework-res/framework-res.apk
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-aar-classes $t/generated-sources/r $t/aars/x src/main/assets
res=(-S src/main/res)
pkgs=()
jar() { unzip -qo "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; } # 11: an empty jar
unpack() { # aar, class output folder
  local aar=$1 out=$2 x=$t/aars/x/$(basename "$1" .aar)
  rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && jar "$x/classes.jar" "$out"
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && jar "$j" "$out"; done
  if [ "$out" = $t/classes ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
  return 0
}
for a in $t/aars/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$a")" ] || unpack "$a" $t/test-aar-classes
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ ${extra:+--extra-packages "$extra"}
# The committed Manifest.java already holds the permission that aapt writes again.
rm -f $t/generated-sources/r/com/selmenex/aibaby/Manifest.java
