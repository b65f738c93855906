#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs that Maven copied into target/aar and
# puts their classes on the class paths, then links the app's and the AARs' resources with Debian's aapt
# into R.java for every package and the resource apk that Robolectric loads.
set -eu
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/aar/*.aar; do
  d=${aar%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  out=$t/classes
  [[ $d == */monitor-* || $d == */espresso-* ]] && out=$t/test-classes
  [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
  [ -d "$d/res" ] || continue
  mkdir -p "$d/res/values"
  # aapt v1 wants each id declared before an @id reference, and no format on android: attributes.
  { echo '<resources>'
    cat "$d"/res/layout*/*.xml 2>/dev/null | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
    echo '</resources>'; } > "$d/res/values/ids-declared.xml"
  sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values*/*.xml
  res+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.apk"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.chillandcode.lofitube
PROPS
