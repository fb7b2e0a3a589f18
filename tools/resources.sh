#!/usr/bin/env bash
# Links src/main/res over the AARs' res (Debian's aapt2, against its framework-res.apk) into
# target/resources.ap_, and writes R into every package that the code or an AAR imports it from.
set -euo pipefail
cd "$(dirname "$0")/.."
package=$1
framework=/usr/share/android-framework-res/framework-res.apk
aars=android-libs/target/aars
out=target/res-flat
gen=target/generated-sources/r
mkdir -p "$out" "$gen"
links=()
extra=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ]; then
    [ -f "$out/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/$name.zip"
    links+=(-R "$out/$name.zip")
  fi
  extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -f "$out/app.zip"
aapt2 compile --dir src/main/res -o "$out/app.zip"
links+=(-R "$out/app.zip")
# The R packages that the project's code imports
extra+=(com.evtetec.datg.android.disney.ott com.evtetec.datg.android.disneynow com.evtetec.datg.android.starlord
        com.evtetec.datg.videoplatforms.android.watchdc com.evtetec.dtci.adnroid.dnow.core
        com.evtetec.datg.android.milano.auth.client com.evtetec.datg.milano.notifications res rewardscore)
packages=$(printf '%s\n' "${extra[@]}" | grep -v "^$package\$" | sort -u | paste -sd:)
rm -rf "$gen" && mkdir -p "$gen"
# The assets (animations that the code loads by file name) go into the package beside the resources
[ -d src/main/assets ] && extra_assets=(-A src/main/assets) || extra_assets=()
aapt2 link -o target/resources.ap_ -I "$framework" --manifest src/main/AndroidManifest.xml "${extra_assets[@]}" \
  "${links[@]}" --auto-add-overlay --java "$gen" --extra-packages "$packages" --custom-package "$package"
