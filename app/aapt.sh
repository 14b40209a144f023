#!/usr/bin/env bash
# Makes R (ch.pelsanix.myPelsanix.R and each library's R) and the compiled resources with Debian's aapt,
# from the app's manifest and res/ and each unpacked AAR's res/, and tells Robolectric where they are.
# Usage: aapt.sh <project root> <build dir>
set -euo pipefail
root=$1; out=$2
aars=$root/libs/target/aar
args=(); pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$out/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  "${assets[@]}" --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_"
# BuildConfig, as the Android build generates it: the version code and name from the manifest.
mkdir -p "$out/generated-sources/r/ch/pelsanix/myPelsanix"
vc=$(sed -n 's/.*android:versionCode="\([0-9]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml")
vn=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml")
printf 'package ch.pelsanix.myPelsanix;\n\npublic final class BuildConfig {\n    public static final int VERSION_CODE = %s;\n    public static final String VERSION_NAME = "%s";\n}\n' "$vc" "$vn" \
  > "$out/generated-sources/r/ch/pelsanix/myPelsanix/BuildConfig.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=ch.pelsanix.myPelsanix
PROPS
