#!/bin/bash
# One command from a clean clone: installs the Debian packages the build needs, then runs Maven.
#   bash scripts/build.sh                        -> builds and runs all tests
#   bash scripts/build.sh -Pstart test -Dword=ap -> starts the app (prints the main screen, writes target/start.png)
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq "${need[@]}" >/dev/null
fi
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B "$@"
