#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources.
#  1. merge the classes of every unpacked AAR into the class-path directories
#  2. compile resources with aapt into target/android/resources.ap_ and generate R.java
#     for the app package and for every library package that has resources
#  3. write com/android/tools/test_config.properties so Robolectric finds the resources
# usage: android-prepare.sh <project basedir> <build dir> <app package> [framework-res.apk] [extra,packages]
#  (each extra package gets a copy of the app's full R, for code that imports R from there)
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FW=${4:-/usr/share/android-framework-res/framework-res.apk}; EXTRA=${5:-}
AAR=$T/aar/main; AAR_TEST=$T/aar/test; A=$T/android; GEN=$T/generated-sources/aapt
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

# included-src is refilled by maven-resources-plugin right after this script (stale copies must go)
rm -rf "$A" "$GEN" "$T/aar" "$T/included-src"; mkdir -p "$A/res-extra/values" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# 0. unpack the AARs that maven-dependency-plugin copied to target/aar-files/{main,test}
for scope in main test; do
  for f in "$T/aar-files/$scope"/*.aar; do
    if [ -f "$f" ]; then mkdir -p "$T/aar/$scope"; unzip -qo "$f" -d "$T/aar/$scope/$(basename "$f" .aar)"; fi
  done
done

# 1. AAR classes (classes.jar + libs/*.jar) -> target/classes (main) and target/test-classes (test-only AARs)
merge() { # $1 = dir of unpacked AARs, $2 = destination
  [ -d "$1" ] || return 0
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
merge "$AAR" "$T/classes"
merge "$AAR_TEST" "$T/test-classes"

# 2. resources. First make the AARs' resources digestible for aapt v1 + API 29 (see the script).
python3 "$BASE/tools/aar-res-fixup.py" res "$FW" "$AAR"/*/
#     Ids that libraries declare only in R.txt (e.g. databinding's id/dataBinding) get a values file.
res_args=()
for d in "$AAR"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$AAR"/*/R.txt 2>/dev/null | awk '$2=="id"{print $3}' | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'
} > "$A/res-extra/values/aar_ids.xml"
# aapt (v1) has no res/navigation type: compile navigation graphs as res/xml, alias R.navigation below
app_res=(); nav_names=()
if [ -d "$BASE/src/main/res" ]; then
  cp -r "$BASE/src/main/res" "$A/app-res"; app_res=(-S "$A/app-res")
  for nd in "$A"/app-res/navigation*; do
    [ -d "$nd" ] || continue
    xd="$A/app-res/xml${nd##*/navigation}"; mkdir -p "$xd"
    for f in "$nd"/*.xml; do nav_names+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
    rmdir "$nd"
  done
  if [ ${#nav_names[@]} -gt 0 ]; then
    { grep -rl '@navigation/' "$A/app-res" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
  fi
  # aapt v1 rejects forward references to ids declared further down; aapt2 accepts them
  find "$A/app-res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
fi
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
printf '%s\n' "${nav_names[@]}" > "$A/navigation-names.txt"
mkdir -p "$A/aapt-java"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" "${app_res[@]}" -S "$A/res-extra" "${res_args[@]}" "${assets[@]}" \
  -I "$FW" -J "$A/aapt-java" --output-text-symbols "$A" -F "$A/resources.ap_"

# R.java for the app and every library package with resources, from aapt's R.txt
python3 "$BASE/tools/aar-res-fixup.py" r "$A/R.txt" "$PKG${EXTRA:+,$EXTRA}" "$GEN" "$A/navigation-names.txt" "$AAR"/*/

# 3. Robolectric reads this from the test class path (AGP writes the same file)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS
