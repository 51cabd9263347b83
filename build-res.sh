#!/bin/bash
# Android resources and AAR classes for a plain-Maven build; run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin has listed the AAR files in
# target/aar/main.txt (compile/runtime scope) and target/aar/test.txt (test scope).
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test AARs, e.g. androidx.test:monitor)
#  2. runs Debian's aapt (v10) on src/main/res + every AAR's res/ against framework-res.apk (API 29):
#       target/generated-sources/r/**/R.java  (the app's R and one R per library package)
#       target/resources.apk                  (resources.arsc, compiled XML, res/raw, assets, manifest)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# aars LISTFILE: the AAR paths in a ':'-separated list written by dependency:build-classpath
aars() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }

# unzip_aar FILE.aar: unzip once (again if the .aar is newer) and print the folder
unzip_aar() {
  local dir="$T/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
  fi
  echo "$dir"
}

res_dirs=(-S src/main/res)
packages=()
while read -r f; do
  aar=$(unzip_aar "$f")
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_dirs+=(-S "$aar/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done < <(aars "$T/aar/main.txt")

while read -r f; do
  aar=$(unzip_aar "$f")
  if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d "$T/test-classes"; fi
done < <(aars "$T/aar/test.txt")

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  "${res_dirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.apk"

base=$(pwd)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$T/resources.apk
android_custom_package=platform.tnts.tecvidogren
PROPS
