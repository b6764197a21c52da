#!/usr/bin/env bash
# Called by Maven (generate-sources): links every source file of src/main/java and stubs/ into
# target/sources, less the paths given as arguments (pom.xml's left.out), which Kotlin and javac
# then compile.
set -euo pipefail
B=$(pwd); OUT=$B/target/sources
rm -rf "$OUT"; mkdir -p "$OUT"
LEFT=($*)
for root in "$B/src/main/java" "$B/stubs"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    f=${f#./}
    for l in "${LEFT[@]}"; do case "$f" in "$l"|"$l"/*) continue 2;; esac; done
    mkdir -p "$OUT/$(dirname "$f")"; ln -s "$root/$f" "$OUT/$f"
  done
done
