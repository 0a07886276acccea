#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources: unpacks the AARs that maven-dependency-plugin copied
# to target/aar/{main,test}, puts their classes on the class path (target/classes, or target/test-classes
# for test-only AARs), makes R with Debian's aapt for the app, the AAR packages and the app's own
# library packages, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=(com.cymevio.base com.dalletec.frame app.permission)
for scope in main test; do
  out=$target/classes
  [[ $scope == test ]] && out=$target/test-classes
  for aar in "$aars/$scope"/*.aar; do
    [[ -e $aar ]] || continue
    name=$(basename "$aar" .aar)
    # an AAR of the runtime scope is copied for the test scope too: unpack it once
    [[ $scope == test && -e $aars/main/$name.aar ]] && continue
    dir=$aars/x/$name
    if [[ ! -d $dir ]]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -e $jar ]] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' >/dev/null 2>&1
    done
    if [[ $scope == main && -s $dir/R.txt && -d $dir/res ]]; then
      res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      packages+=("$pkg")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

# the APK carries assets/ at its root, where Class.getResourceAsStream("/assets/...") finds them
[[ -d src/main/assets ]] && mkdir -p "$target/classes/assets" && cp -r src/main/assets/. "$target/classes/assets/"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
PROPS
