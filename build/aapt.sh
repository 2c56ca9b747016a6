#!/usr/bin/env bash
# Android's build step, for the Maven build: the AARs' classes go beside the app's (and the test
# AARs' beside the tests'), and Debian's aapt makes R (for the app and each library package)
# and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../target"
mkdir -p generated-sources/r
res=(-S ../src/main/res)
packages=com.tapjoy.sdk

# unpack AAR CLASSES: unzips the AAR into the folder of its name, and its jars into CLASSES
unpack() {
    local dir=${1%.aar}
    rm -rf "$dir" && mkdir -p "$dir" "$2" && (cd "$dir" && jar xf "../../$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$2" && jar xf "../$jar"); fi
    done
}

for aar in test-aars/*.aar; do
    unpack "$aar" test-classes
done
for aar in aars/*.aar; do
    unpack "$aar" classes
    dir=${aar%.aar}
    if [ -d "$dir/res" ]; then
        # aapt 10 reads <item type="id" name="x"/>, not <id name="x"/>.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F app.ap_ --extra-packages "$packages"
