#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, resources into target/aars) and runs
# Debian's aapt over the app's and every library's resources: R.java for each package and
# target/resources.ap_ (resources and assets) for Robolectric. Called by Maven at generate-sources.
set -eu
base=$1
target=$2
log=$target/android-resources.log
mkdir -p "$target/classes" "$target/generated-sources/r"
exec 3>&2 >"$log" 2>&1
trap 'tail -n 40 "$log" >&3' ERR
rm -rf "$target/aars" "$target/assets"
res_args=()
packages=()
for aar in "$target"/aar-deps/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aars/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$target/assets"
cp -r "$base/src/main/assets/." "$target/assets/"
find "$target/echarts" -name echarts.min.js -exec cp {} "$target/assets/" \;
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  --min-sdk-version 21 --target-sdk-version 34 \
  --extra-packages "$extra"
echo "aapt done: ${#packages[@]} library packages"
