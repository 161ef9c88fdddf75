#!/usr/bin/env bash
# Part of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# (Maven puts no AAR on a class path), then has Debian's aapt make tp.bond.wifimaster.R, the
# libraries' R classes and the resource package that Robolectric loads.
set -euo pipefail
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-libs/com/android/tools" "$out/tmp"

res=()
packages=()
# unpack AAR DIR: the AAR's files into target/aar, its jars' classes into DIR; sets $unpacked
unpack() {
  local dir="$out/aar/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
  unpacked="$dir"
}
for aar in "$out"/aar-main/*.aar; do
  unpack "$aar" "$out/classes"
  if [ -d "$unpacked/res" ]; then
    # aapt v1 reads ids only in the form <item type="id" name="x"/>
    find "$unpacked/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$unpacked/res")
  fi
  if [ -s "$unpacked/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$unpacked/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)")
  fi
done
# test-scope AARs (androidx.test:monitor and others that Robolectric brings): a class path folder of their own
for aar in "$out"/aar-test/*.aar; do
  if [ ! -f "$out/aar-main/$(basename "$aar")" ]; then unpack "$aar" "$out/test-libs"; fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-libs/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=tp.bond.wifimaster
PROPERTIES
