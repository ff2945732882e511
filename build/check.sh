#!/usr/bin/env bash
# Developer aid: compiles the given Java files and whatever they reach (through -sourcepath)
# against the app's class path, with a private R, so that a part can be checked before it joins
# the Maven build. Needs one `mvn -q generate-sources` first (for target/aar and the class path).
# Usage: bash build/check.sh File.java...
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"
[ -f target/classpath.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >/dev/null
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
res=(-S src/main/res); pkgs=()
for d in target/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$out/r" "$out/c"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xlint:none -implicit:class -d "$out/c" \
  -cp "target/classes:target/test-classes:$(cat target/classpath.txt)" \
  -sourcepath "src/main/java:stubs/java:stubs/server:src/test/java:$out/r" "$@" 2>&1 | grep -v '^warning\|^Note:\|^1 warning' || true
