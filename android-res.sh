#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources) with the build directory as its argument.
# Unpacks the AARs that Maven copied to aar/, puts their classes in classes/, links the app's
# resources and assets with theirs through Debian's aapt (R.java in generated-sources/r, the
# resource package in app.ap_) and tells Robolectric where both are.
set -eu
base=$(cd "$(dirname "$0")" && pwd)
cd "$1"
rm -rf aar-unpacked generated-sources/r
mkdir -p aar-unpacked classes generated-sources/r test-classes/com/android/tools
res=(-S "$base/src/main/res")
packages=""
for aar in aar/*.aar; do
  dir=aar-unpacked/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d classes
  fi
  if [ -d "$dir/res" ]; then
    # aapt v1 reads no <id name="..."/>, which aapt2 writes.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f --auto-add-overlay "${res[@]}" --extra-packages "${packages#:}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" \
  -m -J generated-sources/r -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/app.ap_
android_custom_package=soltelin.accounting
EOF
