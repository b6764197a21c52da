#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources, cwd = project basedir) as
#   android-res.sh <android-all jar>
# Needs target/aars.txt (dependency:build-classpath, includeTypes=aar) and target/aapt2/aapt2
# (dependency:unpack of com.android.tools.build:aapt2:<v>:jar:linux).
#  1. puts the classes of every AAR into target/classes
#  2. compiles each AAR's res/ and src/main/res with aapt2, links them against the android-all jar
#     into target/aapt/resources.ap_ (public.xml ids are kept), R.java for the app + every AAR package
#  3. compiles those R classes into target/classes
#  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
set -euo pipefail
B=$(pwd); T=$B/target
FRAMEWORK=${1:?usage: android-res.sh <android-all.jar or framework-res.apk>}
MANIFEST=$B/src/main/AndroidManifest.xml
AAPT2=("$T/aapt2/aapt2")
chmod +x "$T/aapt2/aapt2"
if [ "$(uname -m)" != x86_64 ]; then            # aapt2 on Maven Central is x86_64 only
  if ! command -v qemu-x86_64 >/dev/null 2>&1 || [ ! -d /usr/x86_64-linux-gnu/lib ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q qemu-user libc6-amd64-cross libgcc-s1-amd64-cross >/dev/null 2>&1 \
      || { apt-get update -q >/dev/null && apt-get install -y -q qemu-user libc6-amd64-cross libgcc-s1-amd64-cross >/dev/null; }
  fi
  AAPT2=(qemu-x86_64 -L /usr/x86_64-linux-gnu -E LD_LIBRARY_PATH=/usr/x86_64-linux-gnu/lib "$T/aapt2/aapt2")
fi

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# up to date? (same AAR list, no newer res/manifest/pom/script, outputs still there)
if [ -f "$T/aapt/stamp" ] && cmp -s "$T/aars.txt" "$T/aapt/aars.txt" \
   && [ -f "$T/classes/${APP_PKG//.//}/R.class" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$B/src/main/res" "$B/src/main/assets" "$MANIFEST" "$B/pom.xml" "$0" -newer "$T/aapt/stamp" 2>/dev/null | head -1)" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aapt/flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

OVERLAYS=(); PKGS=()
IFS=: read -ra AARS < "$T/aars.txt" || true
for aar in "${AARS[@]}"; do             # Maven order: a library comes before its dependencies
  [ -n "$aar" ] || continue
  n=$(basename "$aar" .aar); d=$T/aar/$n
  unzip -qq -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    "${AAPT2[@]}" compile --dir "$d/res" -o "$T/aapt/flat/$n.zip"
    OVERLAYS=(-R "$T/aapt/flat/$n.zip" "${OVERLAYS[@]}")   # later -R wins: dependencies first
  fi
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
if [ -d "$B/src/main/res" ]; then
  "${AAPT2[@]}" compile --dir "$B/src/main/res" -o "$T/aapt/flat/app.zip"
  OVERLAYS+=(-R "$T/aapt/flat/app.zip")                      # the app's own res wins
fi

rm -f "$T/classes/module-info.class"
PKGS+=(com.norteria.lib_login com.onelang.lib_repository)   # app packages whose code uses an R that aapt2 makes
EXTRA=$(IFS=:; echo "${PKGS[*]}")
"${AAPT2[@]}" link -I "$FRAMEWORK" --manifest "$MANIFEST" "${OVERLAYS[@]}" --auto-add-overlay \
  --java "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} $([ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets") \
  --output-text-symbols "$T/aapt/R.txt" -o "$T/aapt/resources.ap_"

# never shadow a hand-kept R.java (same package in src/main/java)
(cd "$T/generated-sources/r" && find . -name R.java) | while read -r f; do
  if [ -f "$B/src/main/java/$f" ]; then rm "$T/generated-sources/r/$f"; fi
done
find "$T/generated-sources/r" -name R.java > "$T/aapt/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$T/aapt/r-sources.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$APP_PKG
PROPS
cp "$T/aars.txt" "$T/aapt/aars.txt"; touch "$T/aapt/stamp"
echo "android-res: ${#AARS[@]} AARs, ${#PKGS[@]} R packages -> $T/aapt/resources.ap_"
