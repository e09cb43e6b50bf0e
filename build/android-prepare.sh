#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX/library AARs that Maven copied to
# target/aars, puts their classes on the build's class path (target/classes), runs aapt over the
# app's resources and every library's res/ to make R (app and library packages) and the resource
# APK that Robolectric reads, and writes BuildConfig and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

gen="$target/generated-sources/android"
rm -rf "$target/aar-unpacked" "$gen"
mkdir -p "$target/aar-unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/assets"

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# Kotlin module files of the libraries (newer metadata than the 1.7 compiler reads) are not needed.
rm -f "$target"/classes/META-INF/*.kotlin_module

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$gen/com/valrorel/workpointtvos/BuildConfig.java" <<JAVA
package com.valrorel.workpointtvos;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.valrorel.workpointtvos
PROPS
