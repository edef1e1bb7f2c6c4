#!/bin/bash
# Links the app's res/ with every AAR's res/ in one aapt (v1) call: writes R.java for the app and for each
# library package into $2/generated-sources/r and the resource APK $2/resources.ap_ that Robolectric loads.
set -e
main="$1"; target="$2"
AAPT="${AAPT:-/usr/bin/aapt}"
ANDROID_FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
[ -x "$AAPT" ] || { echo "aapt not found at $AAPT (apt-get install aapt)" >&2; exit 1; }
[ -f "$ANDROID_FRAMEWORK_RES" ] || { echo "framework-res.apk not found at $ANDROID_FRAMEWORK_RES (apt-get install android-framework-res)" >&2; exit 1; }
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/merged"
cp "$main/AndroidManifest.xml" "$target/merged/AndroidManifest.xml"
res_args=(-S "$main/res")
packages=()
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.galvitor.leliang$' | paste -sd: -)
mkdir -p "$target/merged/assets"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" "${res_args[@]}" -I "$ANDROID_FRAMEWORK_RES" \
  -A "$target/merged/assets" \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
