#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AAR files
# to target/aars (compile/runtime scope) and target/test-aars (test scope). Unpacks each AAR, puts its
# classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes), then runs aapt1 once:
# R.java for the app and for every AAR package into target/generated-sources/r, and target/resources.ap_
# (compiled manifest + resources + merged assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/generated-sources/r" "$T/assets" "$T/classes" "$T/test-classes"
res=() pkgs=()
unpack() {  # unpack <folder of .aar files> <folder their classes go to>
  local aar d jar
  for aar in "$1"/*.aar; do
    if [ ! -e "$aar" ]; then continue; fi
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ "$2" != "$T/classes" ]; then continue; fi          # test AARs: classes only
    pkgs+=("$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")")
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi   # the app's assets win over the AARs'
# First -S wins; --auto-add-overlay adds what only the AARs define; ids stay constant (final).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A "$T/assets" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
